# nmake makefile written by the C adapter generator
%inc
all: %all
%lnk