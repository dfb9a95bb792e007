package com.dranotix.discoveryapi.enums

/** Server environment an SDK host selects; only Production is meant for release builds. */
enum class TMEnvironment {
    Production,
    PreProd,
    Alpha,
    Beta,
    Demo,
    Disco1898,
    Disco2295
}
