{
  global:
%exp
  local:
    *;
};
