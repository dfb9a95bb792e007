/*
 * Names the two deployment regions, US and UK, as enum values.
 */
package com.dranotix.authenticationsdk

enum class TMXDeploymentRegion {
    US,
    UK
}
