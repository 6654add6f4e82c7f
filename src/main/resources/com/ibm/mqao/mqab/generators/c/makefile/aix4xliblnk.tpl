
lib%lnm.so: %obj
%tab$(CC) -G -bE:%lnm.exp -o lib%lnm.so %obj%lip%lkl%lop
%cmp