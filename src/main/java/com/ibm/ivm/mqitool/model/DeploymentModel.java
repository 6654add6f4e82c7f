package com.ibm.ivm.mqitool.model;

/**
 * The deployment (broker topology) model of the message flow tool. Nothing of the tool reads it
 * yet: it is only named as the type of a generator table model's field.
 */
public class DeploymentModel
{
}
