/*
 * Stand-in for an internal type of the Apptimize SDK (not on Maven Central), needed by the in-tree
 * MethodBinder: an object whose methods the SDK can call by name.
 */
package com.apptimize;

interface TargetObject {
}
