@file:JvmName("GoogleAccountBindingResultKt")

package com.dranotix.tickets.newarchitecture
