%cmpCRTSRVPGM SRVPGM(%obl/%lnm) MODULE(%cmd) +
          EXPORT(*SRCFILE) SRCFILE(%ssl/%ssf) SRCMBR(%lnm) +
          BNDSRVPGM(%lkl) +
          BNDDIR(%lkd)
