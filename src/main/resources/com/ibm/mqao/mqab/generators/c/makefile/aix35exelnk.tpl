
%lnm: %obj
%tab$(CC) -o %lnm %obj%lip%lkl%lop
%cmp