/*
 * The two kinds an MFA error takes: Generic and UserCancelled.
 */
package com.dranotix.authenticationsdk

enum class MFAErrorType {
    Generic,
    UserCancelled
}
