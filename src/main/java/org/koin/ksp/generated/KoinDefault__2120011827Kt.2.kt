@file:JvmName("KoinDefault__2120011827Kt")

package org.koin.ksp.generated

import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.BulkCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAssigneeInProgressContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetConfirmedTicketsForStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetContactDetailsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeEditionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerEdition
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.meta.annotations.ExternalDefinition

/**
 * The annotation value names the package whose view model this function registers; Koin's
 * compile-time tooling reads it to link this definition to a module declared for that package, so
 * it must stay in step with the view model's package.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsPresentationAssignDetailsViewModel() {
  
      // A null qualifier makes this the default, unnamed binding for AssignDetailsViewModel; a
      // second unqualified viewModel definition of the same type in one Koin graph would clash
      // with or override it.
      viewModel(qualifier = null) 
      { 
          // Arguments are resolved by type and passed by position, so their order must match the
          // constructor's parameter order; each get call throws at creation time if no definition
          // for that type is loaded.
          AssignDetailsViewModel(
              get<GetAssignDetails>(),
              get<AcceptAssign>(),
              get<ConfigManager>(),
          )
      }
  }

/**
 * Same package-to-module link as above, for the pending assigns list screen.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingListPresentationPendingAssignsViewModel() {
  
      // The factory runs each time a new view model instance is needed; the Android ViewModel
      // store keeps that instance for the owning screen's lifetime, so dependencies fetched here
      // are captured once per instance.
      viewModel(qualifier = null) 
      { 
          // Only one dependency is resolved; a missing GetPendingAssigns definition surfaces as a
          // resolution failure when the screen first requests this view model, not at startup.
          PendingAssignsViewModel(
              get<GetPendingAssigns>(),
          )
      }
  }

/**
 * Links the sender flow's view model to the module for its presentation package.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.presentation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderPresentationAssignSenderViewModel() {
  
      // Unqualified default binding; callers request AssignSenderViewModel without a name.
      viewModel(qualifier = null) 
      { 
          // The forty-five dependencies are passed positionally, so adding, removing or reordering
          // a constructor parameter requires the same change here. Several entries share the same
          // shape of type, such as the paired Select and Unselect use cases for owner tickets,
          // assignee tickets and contacts, so a swap between two entries of distinct types fails
          // to compile, while the types themselves keep each slot unambiguous. Every listed type
          // must have a definition in the loaded modules, or creating this view model fails at the
          // first missing one.
          AssignSenderViewModel(
              get<GetAllTicketsUseCase>(),
              get<SelectOwnerTicketUseCase>(),
              get<GetTicketsForOwnerDependantsUseCase>(),
              get<UnselectOwnerTicketUseCase>(),
              get<ConfirmOwnerTicketsUseCase>(),
              get<EditOwnerTicketsUseCase>(),
              get<ResetOwnerTicketsUseCase>(),
              get<SelectAssigneeTicketUseCase>(),
              get<UnselectAssigneeTicketUseCase>(),
              get<GetTicketsForAssigneeUseCase>(),
              get<GetAvailableAndConfirmedTicketsForAssignee>(),
              get<ContactValidator>(),
              get<GetRecentContactsUseCase>(),
              get<SelectContactUseCase>(),
              get<GetTicketsForAssigneeDependants>(),
              get<UnselectContactUseCase>(),
              get<ConfirmAssigneeUseCase>(),
              get<EditAssigneeUseCase>(),
              get<DeleteAssigneeUseCase>(),
              get<AreAllTicketsAssigned>(),
              get<CanDeleteOwnerTicketsUseCase>(),
              get<CanLaunchTransferFlowFromStep1UseCase>(),
              get<CanLaunchTransferFlowFromStep3UseCase>(),
              get<GetCurrentStepUseCase>(),
              get<SaveNewContactUseCase>(),
              get<EditContactUseCase>(),
              get<GetOwnerTicketUseCase>(),
              get<GetOwnerDependantsUseCase>(),
              get<AbortAssignUseCase>(),
              get<GetAcceptTicketsMessageUseCase>(),
              get<GetTransferSentMessageUseCase>(),
              get<GetTicketsCancelledMessageUseCase>(),
              get<StoreEventUseCase>(),
              get<SetAssignInProgressUseCase>(),
              get<GetEventUseCase>(),
              get<GetCountryCodeByCurrentPhoneRegionUseCase>(),
              get<GetCountryCodeByPhoneNumberUseCase>(),
              get<GetPhoneNumberWithoutCountryCode>(),
              get<GetCountryCodeOptionsUseCase>(),
              get<GetContactDetailsUseCase>(),
              get<GetTicketsForOwnerEdition>(),
              get<GetTicketsForAssigneeEditionUseCase>(),
              get<GetConfirmedTicketsForStep3UseCase>(),
              get<BulkCancelUseCase>(),
              get<GetAssigneeInProgressContactUseCase>(),
          )
      }
  }
