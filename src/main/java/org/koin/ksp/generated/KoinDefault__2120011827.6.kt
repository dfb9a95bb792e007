package org.koin.ksp.generated

import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.meta.annotations.ExternalDefinition

/**
 * The annotation records the package whose declarations this definition belongs to, so the
 * definition can be found and linked from outside this file.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.details.presentation")
fun Module.defineComTicketmasterTicketsTransferInappDetailsPresentationEventDetailsViewModel() {
    // A factory makes a new EventDetailsViewModel on every resolution, so no state carries over
    // between screens that ask for one.
    this.factory<EventDetailsViewModel>() {
        // AcceptTicket must be registered in a module that is loaded at the same time, or get
        // throws when this factory runs; the call is made again on each resolution.
        var r = get<AcceptTicket>()
        EventDetailsViewModel(r,)
    }
}

/**
 * This annotation records the package of AcceptTransferPollingViewModel for linking from outside
 * this file.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.polling.accept")
fun Module.defineComTicketmasterTicketsTransferInappPollingAcceptAcceptTransferPollingViewModel() {
    // A factory makes a new instance on every resolution, so each polling screen gets its own view
    // model.
    this.factory<AcceptTransferPollingViewModel>() {
        // TransferPollingRepository is resolved when the view model is created, not when the
        // module loads; if it is not registered, get fails at that point.
        var r = get<TransferPollingRepository>()
        AcceptTransferPollingViewModel(r,)
    }
}

/**
 * Each read of this property builds a new Module, because it is a getter and not a stored value;
 * callers that need one shared instance must keep the result themselves.
 */
public val _defaultModule: Module
    get() = module(createdAtStart = false) {
        // The order of these calls only sets the order of registration. Every definition resolves
        // its own dependencies lazily, so the order does not need to follow the dependency graph.
        // A duplicate registration of the same type is handled by Koin's override rules, not by
        // anything here.
        defineComTicketmasterTicketsAssignPSDKBridgeImpl()
        defineComTicketmasterTicketsEvent_ticketsAddtowalletsheetAddToWalletSheetPropsImpl()
        defineComTicketmasterTicketsEventanalyticTmxProxyAnalyticsApi()
        defineComTicketmasterTicketsEventlistTmxTicketsPrefetcher()
        defineComTicketmasterTicketsLoginConfigManager()
        defineComTicketmasterTicketsLoginTMLoginApi()
        defineComTicketmasterTicketsLoginTokenManager()
        defineComTicketmasterTicketsLoginUserInfoManager()
        defineComTicketmasterTicketsLoginConfigTmxLoginConfigManager()
        defineComTicketmasterTicketsNetworkTmxNetworkRequestQueue()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataSourcesSupportedCountriesSource()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonCachePendingAssignsCacheImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesAssignSource()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesTicketsSource()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsSource()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNavigationAssignSenderNavigationManagerImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderPresentationTransferRequestManagerImpl()
        defineComTicketmasterTicketsTransferInappCommonCacheInvitesCacheImpl()
        defineComTicketmasterTicketsUtilBrandLogoHelper()
        defineComTicketmasterTicketsEventsManager()
        defineComTicketmasterTicketsDatastoreFileFileHelperImpl()
        defineComTicketmasterTicketsEvent_ticketsTmxTicketsPagerModel()
        defineComTicketmasterTicketsEvent_ticketsTmxTicketsPagerPresenter()
        defineComTicketmasterTicketsEventlistAccountSwitchPresenter()
        defineComTicketmasterTicketsEventlistEventsLoadingManager()
        defineComTicketmasterTicketsEventlistTmxEventListModel()
        defineComTicketmasterTicketsEventlistTmxEventListRepoImpl()
        defineComTicketmasterTicketsNetworkMonitoringNetworkConnectivityManager()
        defineComTicketmasterTicketsNewarchitectureAssignCommonDomainExecutorPostExecutionThreadImpl()
        defineComTicketmasterTicketsNewarchitectureAssignCommonPsdkbridgeCurrentUserRepository()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataCountrySelectorRepositoryImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeByCurrentPhoneRegionUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeByPhoneNumberUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeOptionsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetPhoneNumberWithoutCountryCode()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorLocaleDeviceCountry()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonDataPendingAssignsRepositoryImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonDomainUsecasesGetPendingAssigns()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonNetworkPendingAssignsNetworkImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDataAssignDetailsRepositoryImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDomainUsecasesAcceptAssign()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDomainUsecasesGetAssignDetails()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsNetworkAssignDetailsNetworkImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheAssignSenderCacheImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsPrefsManagerImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderContactspickerAssignSenderContactsPickerImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDataAssignSenderRepositoryImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesAbortAssignUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesAreAllTicketsAssigned()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesBulkCancelUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesCanDeleteOwnerTicketsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesCanLaunchTransferFlowFromStep1UseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesCanLaunchTransferFlowFromStep3UseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesConfirmAssigneeUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesConfirmOwnerTicketsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesDeleteAssigneeUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditAssigneeUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditContactUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditOwnerTicketsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAcceptTicketsMessageUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAllTicketsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAssigneeInProgressContactUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAvailableAndConfirmedTicketsForAssignee()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetConfirmedTicketsForStep3UseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetContactDetailsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetCurrentStepUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetEventUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetOwnerDependantsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetOwnerTicketUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetRecentContactsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsCancelledMessageUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeDependants()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeEditionUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForOwnerDependantsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForOwnerEdition()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTransferSentMessageUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesResetOwnerTicketsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSaveNewContactUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSelectAssigneeTicketUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSelectContactUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSelectOwnerTicketUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSetAssignInProgressUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesStoreEventUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesUnselectAssigneeTicketUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesUnselectContactUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesUnselectOwnerTicketUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNetworkAssignSenderNetworkImpl()
        defineComTicketmasterTicketsNewarchitectureCmsmodulesDataCMSModuleRepositoryImpl()
        defineComTicketmasterTicketsNewarchitectureCmsmodulesDataCMSPromoModuleRepositoryImpl()
        defineComTicketmasterTicketsNewarchitectureCmsmodulesDomainFetchCMSModuleRemoteUseCase()
        defineComTicketmasterTicketsNewarchitectureCmsmodulesUiCMSNavigation()
        defineComTicketmasterTicketsTransferInappAcceptticketDataAcceptTicketRepositoryImpl()
        defineComTicketmasterTicketsTransferInappAcceptticketDomainInteractorsAcceptTicket()
        defineComTicketmasterTicketsTransferInappAcceptticketDomainInteractorsSubscribeAcceptTicket()
        defineComTicketmasterTicketsTransferInappAcceptticketRemoteAcceptTicketApiImpl()
        defineComTicketmasterTicketsTransferInappDetailsDataRepositoryEventDetailsRepositoryImpl()
        defineComTicketmasterTicketsTransferInappDetailsDomainInteractorsGetEventDetails()
        defineComTicketmasterTicketsTransferInappDetailsRemoteEventDetailsApi()
        defineComTicketmasterTicketsTransferInappInvitesDataInvitesRepositoryImpl()
        defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsAreInvitesBeingAccepted()
        defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsGetInvites()
        defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsRemoveInvite()
        defineComTicketmasterTicketsTransferInappInvitesRemoteApiInvitesApi()
        defineComTicketmasterTicketsTransferInappPollingTransferPollingApiImpl()
        defineComTicketmasterTicketsTransferInappPollingTransferPollingRepository()
        // View models are registered after their repositories and interactors. Resolution happens
        // lazily, so this order is for grouping only and is not required.
        defineComTicketmasterTicketsEvent_ticketsEventTicketsViewModel()
        defineComTicketmasterTicketsEvent_ticketsRoktWidgetAddOnViewModel()
        defineComTicketmasterTicketsEvent_ticketsTicketsPagerViewModel()
        defineComTicketmasterTicketsEventlistEventsViewModel()
        defineComTicketmasterTicketsEventlistViewmodelsAccountManagerViewModel()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingBannerPresentationPendingTicketsToastViewModel()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsPresentationAssignDetailsViewModel()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingListPresentationPendingAssignsViewModel()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderPresentationAssignSenderViewModel()
        // This call adds the EventDetailsViewModel factory defined above to the module.
        defineComTicketmasterTicketsTransferInappDetailsPresentationEventDetailsViewModel()
        // This call adds the AcceptTransferPollingViewModel factory defined above to the module.
        defineComTicketmasterTicketsTransferInappPollingAcceptAcceptTransferPollingViewModel()
    }

/**
 * This is a public alias for _defaultModule, so it also builds a fresh Module on every read.
 */
public val defaultModule: Module
    get() = _defaultModule

/**
 * This loads the module into the given application and returns that same application, so calls can
 * be chained. Calling it twice loads a second Module instance with the same definitions.
 */
public fun KoinApplication.defaultModule(): KoinApplication = modules(defaultModule)

/**
 * This annotation records the login package that TMLoginApi belongs to.
 */
@ExternalDefinition("com.dranotix.tickets.login")
fun Module.defineComTicketmasterTicketsLoginTMLoginApi() {
    // A single holds one TMLoginApi for each Koin container, built on first use and shared by
    // everyone who asks for it.
    this.single<TMLoginApi>() {
        // get takes its arguments in order: TokenManager first, then TmxObjectDataStorage,
        // matching the order of TMLoginApi's constructor parameters.
        var r = get<TokenManager>()
        var r1 = get<TmxObjectDataStorage>()
        TMLoginApi(r,r1,)
    }
}
