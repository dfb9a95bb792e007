/*
 * Log verbosity levels, declared from NONE up to VERBOSE, most detailed last.
 */
package com.melrarex.lavasdk

enum class LavaLogLevel { NONE, ERROR, WARN, INFO, DEBUG, VERBOSE }
