
lib%lnm.a: %obj
%tab$(CC) -bM:SRE -bnoentry -bE:%lnm.exp -o lib%lnm.a %obj%lip%lkl%lop
%cmp