package com.ibm.mqao.mqab.generators;

/**
 * Constants shared by the generator dialogs; the dialogs take their texts from the GUI message
 * keys, so it holds none of its own yet.
 */
public interface GenerateAdapterUIConstants {
}
