package com.dranotix.tickets.newarchitecture.assign.core.di

import org.koin.core.annotation.Module

/**
 * The assign features' Koin module; its generated module includes the sender, pending assigns
 * and assign details modules.
 */
@Module
class AssignModule
