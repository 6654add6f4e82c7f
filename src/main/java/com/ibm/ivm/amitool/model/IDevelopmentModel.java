package com.ibm.ivm.amitool.model;

import com.ibm.ivm.tools.model.IBaseModel;

public interface IDevelopmentModel extends IBaseModel {
/**
 * Deploys the model content.
 */
void deploy();
}
