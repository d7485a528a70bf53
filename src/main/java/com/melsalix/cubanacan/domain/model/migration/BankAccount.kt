package com.melsalix.cubanacan.domain.model.migration

/**
 * Part of the session customer. No field of it is read, so Gson skips its JSON content.
 */
class BankAccount
