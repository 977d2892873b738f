/*
 * Abstract no-argument function returning Any? that carries a settable ContactService reference.
 */
package com.fenranor.panther.service.user.contacts

internal abstract class ContactServiceLambda : () -> Any? {
    var contactService: ContactService? = null
}
