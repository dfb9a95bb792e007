package org.koin.ksp.generated

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComAndroidVolleyRequestQueueRequestFinishedListener() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsBaseBasePresenter() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsDatastoreFileFileHelper() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsDatastoreTmxListDataStorage() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsDatastoreTmxObjectDataStorage() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsDiTicketsSdkKoinComponent() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsEvent_ticketsAddtowalletsheetAddToWalletSheetProps() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsEvent_ticketsTmxTicketsPagerContractPresenter() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsEventanalyticAnalyticsApi() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsEventlistTmxEventListRepo() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNetworkIQueueNetworkRequests() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNetworkTmxNetworkRequestListener() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignCommonDomainExecutorPostExecutionThread() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignCommonDomainUsecaseFlowUseCase() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignCommonPsdkbridgePSDKBridge() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataSourcesLocaleCountryResolver() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainRepositoriesCountrySelectorRepository() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonDataSourcesPendingAssignsCache() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonDataSourcesPendingAssignsNetwork() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonDomainPendingAssignsRepository() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonNetworkPendingAssignsService() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDataSourcesAssignDetailsNetwork() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDomainAssignDetailsRepository() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsNetworkAssignDetailsService() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsPrefsManager() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDataSourcesAssignSenderCache() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDataSourcesAssignSenderContactsPicker() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDataSourcesAssignSenderNetwork() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainAssignSenderRepository() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesContactValidator() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNavigationAssignSenderNavigationManager() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNetworkAssignSenderService() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderPresentationTransferRequestManager() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDataDatasourceCMSModuleRemoteDataSource() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDataDatasourceCMSPromoModuleRemoteDataSource() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDomainCMSModuleRepository() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDomainCMSPromoModuleRepository() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsTicketssdkInternalConfigurationOldbridgeApigeeSetter() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsTicketssdkInternalConfigurationOldbridgeUserInfoUpdater() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsTransferInappAcceptticketDomainRepositoryAcceptTicketRepository() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsTransferInappAcceptticketRemoteAcceptTicketApi() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsTransferInappCommonDataCacheInvitesCache() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsTransferInappDetailsDataRemoteEventDetailsRemote() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsTransferInappDetailsDomainRepositoryEventDetailsRepository() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsTransferInappInvitesDataRemoteInvitesRemote() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsTransferInappInvitesDomainRepositoryInvitesRepository() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_ComTicketmasterTicketsTransferInappPollingTransferPollingApi() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_IoKtorClientEngineHttpClientEngine() {
}

/**
 * Generation Flag for Module Visibility check
 */
public fun _KSP_IoKtorClientHttpClient() {
}
