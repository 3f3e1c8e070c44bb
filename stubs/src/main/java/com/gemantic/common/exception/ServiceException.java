package com.gemantic.common.exception;

/**
 * Stand-in for the service exception of an outside library that no registry serves: the
 * project's services only declare it.
 */
public class ServiceException extends Exception {
}
