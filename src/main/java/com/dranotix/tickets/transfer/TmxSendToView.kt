/*
 * Fragment for the first transfer screen, where the user either enters a recipient by hand or
 * picks a device contact. Picking asks for READ_CONTACTS, opens the system contact picker, then
 * chains two loaders: the first reads the picked contact's lookup key, and the second loads that
 * contact's name, email and phone rows. The name goes straight to the parent fragment's Callback.
 * Emails and phones are collected in emailsAndNumbers and offered in a single-choice dialog, whose
 * choice is passed to the Callback. progressOverlay is shown when picking starts and hidden again
 * on the result, dialog and error paths.
 */
package com.dranotix.tickets.transfer

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendToBinding
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.TmxToast

/**
 * a simple [Fragment] subclass for the Transfer flows initial Send to screen.
 * use the [TmxSendToView.newInstance] factory method to
 * create an instance of this fragment.
 */
class TmxSendToView : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Set in onCreateView; binding throws if read before that, so the view properties below
     * must only be touched once the view exists.
     */
    private var _binding: TicketsFragmentSendToBinding? = null
    private val binding get() = _binding!!

    /**
     * Resolved from parentFragment on first use and then cached; if the parent does not implement
     * Callback, this stays null and every callback call is skipped.
     */
    private val callback by lazy { parentFragment as? Callback }
    private val selectFromContactsButton get() = binding.ticketsTransferSelectFromContacts
    private val enterRecipientButton get() = binding.ticketsTransferAddRecipient
    private val progressOverlay get() = binding.ticketsSendToProgress
    /**
     * Filled by the details loader and read by the selection dialog; cleared before each fill so
     * entries from an earlier pick never mix in.
     */
    private val emailsAndNumbers = mutableListOf<String>()
    /**
     * Set from the picker result and read by onCreateLoader when it builds the single-contact
     * loader.
     */
    private var contactUri: Uri? = null
    /**
     * Taken from the first loader's cursor and bound as the selection argument of the details
     * loader.
     */
    private var lookupKey: String? = null

    /**
     * Implemented by the parent fragment, which receives the chosen contact data and handles
     * navigation to recipient entry.
     */
    interface Callback {
        fun onEnterRecipientSelected()
        fun resetContactDetails()
        fun setContactName(firstName: String?, lastName: String?)
        fun setContactEmail(email: String)
        fun setContactPhone(phone: String)
        fun setContactEmailOrPhone(contactEmailOrPhone: String)
        fun setCountryCode(countryOption: CountryOption)
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                chooseContact()
            } else {
                showPermissionDeniedDialog()
            }
        }

    private val intentActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // The picked contact's URI, which may be null; onCreateLoader then falls back
                    // to a CursorLoader with no query.
                    contactUri = result.data?.data
                    // restartLoader rather than initLoader, so a second pick discards the earlier
                    // loader and queries the new URI instead of redelivering old data.
                    LoaderManager.getInstance(this)
                        .restartLoader(TM_LOADER_SINGLE_CONTACT_ID, null, this)
                    emailsAndNumbers.clear()
                }

                Activity.RESULT_CANCELED -> {
                    emailsAndNumbers.clear()
                }
            }
            progressOverlay.visibility = View.GONE
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = TicketsFragmentSendToBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both buttons first reset the contact details in the callback, so data from an earlier
        // pick does not carry into the new choice.
        selectFromContactsButton.setOnClickListener {
            callback?.resetContactDetails()
            chooseContactIfPermitted()
        }
        enterRecipientButton.setOnClickListener {
            callback?.resetContactDetails()
            callback?.onEnterRecipientSelected()
        }
    }

    /**
     * Check if contact permission is granted or not and invoke appropriate code path based on it.
     */
    private fun chooseContactIfPermitted() {
        // Shown before the permission request and hidden by the dialog buttons, the picker result
        // or the missing-app path.
        progressOverlay.visibility = View.VISIBLE
        // If the permission is already granted, the RequestPermission contract reports true
        // without prompting, so chooseContact runs directly.
        requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Show popup informing the user that contact permission is denied and that we will ask for it
     * again on next attempt. If he/she wants to enable sooner than that, he/she can navigate to app
     * settings screen and enable it.
     */
    private fun showPermissionDeniedDialog() {
        // Not cancelable, so the user must press a button, and both buttons hide the overlay.
        AlertDialog.Builder(activity)
            .setTitle(R.string.tickets_transfer_access_contacts)
            .setMessage(R.string.tickets_transfer_access_denied)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }
            .setNeutralButton(R.string.tickets_transfer_access_open_setting) { dialog, _ ->
                TmxToast.showLong(context, R.string.tickets_transfer_access_contacts_toast)
                openSettingsScreen()
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun showEmailOrPhoneSelectionDialog() {
        if (emailsAndNumbers.isNotEmpty()) {
            // Starts as the first entry, matching the preselected index 0, so pressing OK without
            // tapping still sends a value; tapping item 1 and then OK sends the second entry
            // instead.
            var selectedEmailOrPhone = emailsAndNumbers.first()
            AlertDialog.Builder(activity)
                .setTitle(R.string.tickets_transfer_select_email_title)
                .setSingleChoiceItems(emailsAndNumbers.toTypedArray(), 0) { _, which ->
                    selectedEmailOrPhone = emailsAndNumbers[which]
                }
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    progressOverlay.visibility = View.GONE
                    dialog.dismiss()
                    // The value is set before onEnterRecipientSelected, so the recipient screen
                    // can read it when it opens.
                    callback?.setContactEmailOrPhone(selectedEmailOrPhone)
                    callback?.onEnterRecipientSelected()
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    progressOverlay.visibility = View.GONE
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Navigate to app specific settings screen
     */
    private fun openSettingsScreen() {
        val intent = Intent()
        // Runs only while the fragment has a context; otherwise no settings screen is opened.
        context?.packageName?.let {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", it, null)
            startActivity(intent)
        }
    }

    /**
     * ACTION_PICK on Contacts.CONTENT_URI returns a URI for a single contact row, which the
     * single-contact loader then queries.
     */
    private fun chooseContact() {
        val intent =
            Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        try {
            intentActivityResultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            progressOverlay.visibility = View.GONE
            showContactsAppDisableAlertDialog()
        }
    }

    private fun showContactsAppDisableAlertDialog() {
        AlertDialog.Builder(
            activity,
            R.style.TMTicketsBrandingColorDialogStyle
        )
            .setTitle(R.string.tickets_transfer_contacts_app_disabled_error_title)
            .setMessage(R.string.tickets_transfer_contacts_app_disabled_error_body)
            .setPositiveButton(R.string.tickets_okay) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The single-contact loader projects only LOOKUP_KEY. The details loader queries the Data
     * table for rows whose lookup key matches and whose MIMETYPE is email, phone or structured
     * name, ordered by MIMETYPE. The lookup key is bound through "?", while the MIME types are
     * embedded as framework constants.
     */
    override fun onCreateLoader(loaderId: Int, args: Bundle?): Loader<Cursor> = when (loaderId) {
        TM_LOADER_SINGLE_CONTACT_ID ->
            contactUri?.let {
                CursorLoader(
                    requireContext(),
                    it,
                    arrayOf(ContactsContract.Contacts.LOOKUP_KEY),
                    null,
                    null,
                    null
                )
            } ?: CursorLoader(requireContext())
        TM_LOADER_CONTACT_DETAILS_ID ->
            CursorLoader(
                requireContext(),
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.Data.DATA1,
                    ContactsContract.Data.DATA2,
                    ContactsContract.Data.DATA3
                ),
                "${ContactsContract.Data.LOOKUP_KEY} = ? AND (" +
                    "${ContactsContract.Data.MIMETYPE} = '${Email.CONTENT_ITEM_TYPE}' OR " +
                    "${ContactsContract.Data.MIMETYPE} = '${Phone.CONTENT_ITEM_TYPE}' OR " +
                    "${ContactsContract.Data.MIMETYPE} = '${StructuredName.CONTENT_ITEM_TYPE}')",
                arrayOf(lookupKey),
                ContactsContract.Data.MIMETYPE
            )
        else -> CursorLoader(requireContext())
    }

    /**
     * The first loader's result starts the second loader, and the second loader's result fills the
     * list and opens the selection dialog.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        when (loader.id) {
            TM_LOADER_SINGLE_CONTACT_ID -> {
                // An empty cursor means the contact is gone, so nothing further is loaded.
                if (!cursor.moveToFirst()) return
                // Stored before the restart because onCreateLoader reads lookupKey when it builds
                // the details query.
                lookupKey = getString(cursor, ContactsContract.Contacts.LOOKUP_KEY)
                LoaderManager.getInstance(this)
                    .restartLoader(TM_LOADER_CONTACT_DETAILS_ID, null, this)
            }
            TM_LOADER_CONTACT_DETAILS_ID -> {
                // Cleared again because the loader can deliver results more than once, which would
                // otherwise duplicate entries.
                emailsAndNumbers.clear()
                while (cursor.moveToNext()) {
                    when (getString(cursor, ContactsContract.Data.MIMETYPE)) {
                        StructuredName.CONTENT_ITEM_TYPE -> {
                            val firstName = getString(cursor, StructuredName.GIVEN_NAME)
                            val lastName = getString(cursor, StructuredName.FAMILY_NAME)
                            // Called once for each structured-name row the contact has.
                            callback?.setContactName(firstName, lastName)
                        }
                        else -> {
                            // Email address or phone number, both stored in DATA1
                            getString(cursor, ContactsContract.Data.DATA1)?.let {
                                emailsAndNumbers.add(it)
                            }
                        }
                    }
                }
                progressOverlay.visibility = View.GONE
                showEmailOrPhoneSelectionDialog()
            }
        }
    }

    /**
     * Looks the column up by name on every read, so callers do not depend on the order of the
     * projection.
     */
    private fun getString(cursor: Cursor, columnName: String): String? =
        cursor.getString(cursor.getColumnIndex(columnName))

    /**
     * No cursor reference is kept outside onLoadFinished, so there is nothing to release here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        /* no-op */
    }

    companion object {
        /**
         * Distinct IDs that let the loader callbacks tell the two queries apart.
         */
        private const val TM_LOADER_SINGLE_CONTACT_ID = 2387
        private const val TM_LOADER_CONTACT_DETAILS_ID = 5975

        fun newInstance() = TmxSendToView()
    }
}
