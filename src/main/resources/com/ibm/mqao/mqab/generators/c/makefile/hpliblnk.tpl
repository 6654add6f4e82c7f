
lib%lnm.sl: %obj
%tab$(LD) -b -c %lnm.exp -o lib%lnm.sl %obj%lip%lkl%lop
%cmp