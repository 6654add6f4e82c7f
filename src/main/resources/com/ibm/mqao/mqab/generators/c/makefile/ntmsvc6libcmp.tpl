
%snm.obj: %sdp
	$(CC) /c %inp%cop%scd
