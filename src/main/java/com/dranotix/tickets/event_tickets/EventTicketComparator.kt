/*
 * Orders event tickets by status group, then by seat location. Tickets with a pending transfer
 * come first, then completed transfers, then posted, pending-posted and sold postings, then all
 * others. Two tickets in the same group are ordered by section, row and seat through
 * compareAlphanumeric, which treats runs of digits as numbers.
 */
package com.dranotix.tickets.event_tickets

class EventTicketComparator : Comparator<TmxEventTicketsResponseBody.EventTicket> {

    override fun compare(
        ticket1: TmxEventTicketsResponseBody.EventTicket,
        ticket2: TmxEventTicketsResponseBody.EventTicket
    ): Int {
        // Two tickets sharing a PENDING or COMPLETE transfer status are ordered by location.
        // Otherwise the checks below rank PENDING before COMPLETE before everything else, so
        // PENDING against COMPLETE returns -1.
        if (((ticket1.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) || (ticket1.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE)).and(
            ticket1.transferStatus == ticket2.transferStatus
        )
        ) {
            return compareTicketsBySecRowSeat(ticket1, ticket2)
        }

        if (ticket1.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) {
            return -1
        }
        if (ticket2.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) {
            return 1
        }

        if (ticket1.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE) {
            return -1
        }
        if (ticket2.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE) {
            return 1
        }

        // Reached only when neither ticket has a PENDING or COMPLETE transfer. The same
        // tie-then-rank pattern applies to posting status, ranking POSTED, then PENDING_POSTED,
        // then SOLD.
        if (((ticket1.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED) || (
                    ticket1.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED
                    )
                    || (ticket1.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD)).and(
                ticket1.postingStatus == ticket2.postingStatus
            )
        ) {
            return compareTicketsBySecRowSeat(ticket1, ticket2)
        }
        if (ticket1.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED) {
            return -1
        }
        if (ticket2.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED) {
            return 1
        }
        if (ticket1.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED) {
            return -1
        }
        if (ticket2.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED) {
            return 1
        }
        if (ticket1.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD) {
            return -1
        }
        if (ticket2.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD) {
            return 1
        }

        // Neither ticket is in any ranked group, so location alone decides.
        return compareTicketsBySecRowSeat(ticket1, ticket2)
    }

    private fun compareTicketsBySecRowSeat(
        ticket1: TmxEventTicketsResponseBody.EventTicket,
        ticket2: TmxEventTicketsResponseBody.EventTicket
    ): Int {
        val compareSection = compareAlphanumeric(ticket1.mSectionLabel, ticket2.mSectionLabel)
        if (compareSection != 0) {
            return compareSection
        }

        val compareRow = compareAlphanumeric(ticket1.mRowLabel, ticket2.mRowLabel)
        if (compareRow != 0) {
            return compareRow
        }

        return compareAlphanumeric(ticket1.mSeatLabel, ticket2.mSeatLabel)
    }

    companion object {

        /**
         * Null or empty values sort first. Otherwise both strings are walked with one shared
         * index. A digit sorts before a non-digit, and two non-digits compare by character code.
         * When one string runs out first, the shorter one is smaller, so "A" sorts before "AB".
         */
        fun compareAlphanumeric(value1: String?, value2: String?): Int {
            val v1isNullOrEmpty = value1.isNullOrEmpty()
            val v2isNullOrEmpty = value2.isNullOrEmpty()
            if (v1isNullOrEmpty && v2isNullOrEmpty) return 0
            if (v1isNullOrEmpty.and(v2isNullOrEmpty.not())) return -1
            if (v1isNullOrEmpty.not().and(v2isNullOrEmpty)) return 1
            value1?.let {
                value2?.let {
                    // both strings are read with the same index
                    var i = 0

                    while (i < value1.length || i < value2.length) {
                        // in case v2 ended first
                        if (i < value1.length && i >= value2.length)
                            return 1
                        // in case v1 ended first
                        if (i >= value1.length && i < value2.length)
                            return -1

                        var ch1 = value1[i]
                        var ch2 = value2[i]

                        if (ch1.isDigit().and(!ch2.isDigit()))
                            return -1
                        if (ch1.isDigit().not().and(ch2.isDigit()))
                            return 1
                        if (ch1.isDigit().not() && ch2.isDigit().not()) {
                            // at this point two strings are not ending and both chars are not digits
                            // compare them and if they are equal go on to next characters
                            if (ch1 == ch2) {
                                i++
                                continue
                            }

                            return Math.signum((ch1 - ch2).toDouble()).toInt()
                        }

                        // both chars are digits, parse the consecutive digits as whole numbers;
                        // a run that reaches the end of its string continues at i + 1
                        val sb1 = StringBuilder()
                        // Each digit run is read separately from index i. next1 and next2 become
                        // the index of the first non-digit, or stay at i + 1 when the run reaches
                        // the end of its string.
                        val sb2 = StringBuilder()
                        var next1 = i + 1
                        var next2 = i + 1

                        var k = i
                        while (k < value1.length) {
                            ch1 = value1[k]
                            if (ch1.isDigit().not()) {
                                next1 = k
                                break
                            }
                            sb1.append(ch1)
                            k++
                        }

                        k = i
                        while (k < value2.length) {
                            ch2 = value2[k]
                            if (ch2.isDigit().not()) {
                                next2 = k
                                break
                            }
                            sb2.append(ch2)
                            k++
                        }

                        // Runs are compared as Long values, so "A9" sorts before "A10" because 9 -
                        // 10 is negative and gives -1. A run too long for a Long makes toLong
                        // throw NumberFormatException.
                        val diffDigits = sb1.toString().toLong() - sb2.toString().toLong()
                        if (diffDigits == 0L) {
                            // Equal numbers resume at the larger next index. With "07" against
                            // "7", both runs reach the end, so i becomes 1; value1 still has a
                            // character there, so "07" sorts after "7". With "12" against "12", 12
                            // equals 12 and i becomes 1; then 2 equals 2 and i becomes 2, so the
                            // result is 0.
                            i = next1.coerceAtLeast(next2)
                        } else
                            return Math.signum(diffDigits.toDouble()).toInt()
                    }
                }
            }
            return 0
        }
    }
}
