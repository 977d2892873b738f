package com.fenranor.panther.ui.home.call.contact

/** The names the search list, the selection tray and the call service use for a contact. */
typealias ContactSearchItem = ContactItem

typealias ICallContactSelectBean = ContactItem

/** The search list's actions on a contact. */
typealias ContactListActions = ContactSelectCallback
