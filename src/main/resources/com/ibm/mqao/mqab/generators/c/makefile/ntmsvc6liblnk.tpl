
%lnm.dll: %obj
	link /DLL /OUT:%lnm.dll /DEF:%lnm.def %obj%lip%lkl%lop
%cmp