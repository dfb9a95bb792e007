/*
 * Empty marker class whose MetaDefinition annotation records AssignSenderContactsPickerImpl as a
 * Koin definition needing an Android Context and bound to AssignSenderContactsPicker, the
 * repository's contactsPicker.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker.AssignSenderContactsPickerImpl", dependencies = ["context:android.content.Context"], binds = ["com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderContactspickerAssignSenderContactsPickerImpl
