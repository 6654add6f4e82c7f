
%lnm.sl: %obj
%tab$(CC) -o %lnm.sl %obj%lip%lkl%lop
%cmp