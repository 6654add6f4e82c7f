package com.ibm.ivm.mqitool.subscriptions;

/**
 * Thrown when subscription or generation data entered by the user is not valid.
 */
public class InvalidDataError extends Error
{
}
