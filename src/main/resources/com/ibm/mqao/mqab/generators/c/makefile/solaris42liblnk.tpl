
lib%lnm.so: %obj
%tab$(CC) -G -M %lnm.exp -o lib%lnm.so %obj%lip%lkl%lop
%cmp