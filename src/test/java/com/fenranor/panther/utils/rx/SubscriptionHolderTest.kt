/*
 * Checks that SubscriptionHolder passes a subject's items to its handler only while started: a
 * subscription can be added before start or while running, items sent before start or after stop
 * are lost, and a second start resumes delivery without adding the subscriptions again.
 */
package com.fenranor.panther.utils.rx

import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

/** A service's subscriptions run only between its resume (start) and pause (stop). */
class SubscriptionHolderTest {

    @Test
    fun registeredSubscriptionsFollowStartAndStop() {
        val holder = SubscriptionHolder()
        val early = PublishSubject.create<Int>()
        val late = PublishSubject.create<Int>()
        val seen = mutableListOf<String>()

        holder.add(early) { seen.add("early$it") }
        early.onNext(0)
        holder.start()
        holder.add(late) { seen.add("late$it") }
        early.onNext(1)
        late.onNext(1)
        holder.stop()
        early.onNext(2)
        late.onNext(2)
        holder.start()
        early.onNext(3)
        late.onNext(3)

        // Items 0 and 2 are missing: 0 came before the first start, 2 after stop.
        assertEquals(listOf("early1", "late1", "early3", "late3"), seen)
    }
}
