package com.alletec.livenotifications

/** Where a game stands: before the start, under way, or over. */
enum class GameState { PRE, LIVE, POST }
