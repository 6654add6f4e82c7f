
%lnm: %obj
%tab$(CC) -o %lnm %lom%obj%lip%lkl
%cmp