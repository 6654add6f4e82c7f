/* Build commands written by the C adapter generator */
%inc%lnk