/*
 * Abstract class with no members; subclasses supply all behaviour.
 */
package com.ralrovan.nuogameentry;

public abstract class BaseCallback
{
}
