# Makefile written by the C adapter generator
%inc
all: %all
%lnk