
%snm.o: %sdp
%tab$(CC) -c %inp%cop%scd
