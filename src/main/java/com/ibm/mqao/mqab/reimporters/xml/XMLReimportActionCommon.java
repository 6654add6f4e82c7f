package com.ibm.mqao.mqab.reimporters.xml;

/**
 * Marks the DTD re-import actions (MRDTDReimportAction and MROAGDTDReimportAction), which share
 * the same re-import steps.
 */
public interface XMLReimportActionCommon {
}
