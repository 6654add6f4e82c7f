package com.ibm.ivm.mqitool.app;

import com.ibm.ivm.tools.common.IActionCommands;

/**
 * Command names of the message flow tool's menus and tool bars.
 */
public interface IAppActionCommands extends IActionCommands
{
}
