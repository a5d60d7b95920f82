/*
 * Empty class with no fields, methods or annotations yet.
 */
package com.manager.sport.ua.config;

public class SecurityConfig {

}
