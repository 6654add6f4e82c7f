%cmpCRTPGM PGM(%obl/%lnm) MODULE(%cmd) +
       BNDSRVPGM(%lkl) +
       BNDDIR(%lkd)
