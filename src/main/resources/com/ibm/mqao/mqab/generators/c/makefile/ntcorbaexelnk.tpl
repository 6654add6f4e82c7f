
%lnm.exe: %obj
	link /OUT:%lnm.exe %obj%lip%lkl%lop
%cmp