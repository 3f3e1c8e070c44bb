package com.gemantic.common.exception;

/**
 * Stand-in for the data-access exception of an outside library that no registry serves: the
 * project's services only declare it.
 */
public class ServiceDaoException extends Exception {
}
