#!
%exp