package com.melveren.yongche.task;

/**
 * Empty class that declares no fields, constructors or methods of its own.
 */
public class Placeholder {
}
