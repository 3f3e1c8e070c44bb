/*
 * Empty model type with no state; only the implicit public constructor exists.
 */
package com.dralatec.judao.common.model;

public class UserMessage {
}
