/*
 * A Runnable with no members of its own, implemented by PriorityTask.
 */
package com.telrera.anywhere.net.http;

public interface Task extends Runnable {
}
