/*
 * Drives the gateway's sign-in, meeting and address-book agents against the server at localhost.
 * Each answer's data string is decoded with Gson into the app's DTOs. Every agent reports through
 * an ApiResultCallback of code, message and data, and the answer helper captures that triple. The
 * meeting and address-book agents get the access token from a fresh sign-in.
 */
package com.fenranor.api

import com.fenranor.api.dto.EnterPriseCMCC
import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.api.dto.UserCMCC
import com.fenranor.api.dto.UtilCMCC
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The gateway's agents, each a native class answered by its stand-in, through the app's own DTOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GatewayTest {
    private val server = "localhost"

    /**
     * Expects the callback to run before request returns; an asynchronous answer would leave
     * result null, and the !! would throw.
     */
    private fun answer(request: (ApiResultCallback) -> Unit): Triple<Int, String, String> {
        var result: Triple<Int, String, String>? = null
        request(ApiResultCallback { code, msg, data -> result = Triple(code, msg, data) })
        return result!!
    }

    /**
     * The defaults are the account the server accepts; only the password is overridden, to test
     * refusal.
     */
    private fun signIn(account: String = "room-a", password: String = "room-a-pass"): Triple<Int, String, String> {
        val auth = Authenticator()
        auth.initCMCC(server, "app", "secret")
        return answer { auth.auth(account, password, it) }
    }

    /**
     * Each call signs in again and builds a new agent with the token from that answer.
     */
    private fun meetings(): MeetingAgentCMCC {
        val token = Gson().fromJson(signIn().third, UserCMCC.AuthenticateResult::class.java).accessToken
        return MeetingAgentCMCC().apply { init(server, token) }
    }

    @Test
    fun signInAnswersTheAccountsUserAndAToken() {
        val (code, _, data) = signIn()
        val result = Gson().fromJson(data, UserCMCC.AuthenticateResult::class.java)
        assertEquals(200, code)
        assertEquals(listOf("u-1001", "room-a", "ent-0001"), listOf(result.userId, result.userName, result.enterpriseId))
        // Only the token's length is fixed, not its value; a wrong password must answer 401
        // through the callback.
        assertEquals(32, result.accessToken.length)
        assertEquals(401, signIn(password = "wrong").first)
    }

    @Test
    fun createdMeetingIsListedAndDetailedWithItsInvitees() {
        val agent = meetings()
        val dto = MeetingCMCC.CreatePublicMeetingDto().apply {
            theme = "Weekly"; startTime = "2030-05-06 10:00:00"; duration = 5400
            attendee = listOf(MeetingCMCC.JoinUserDto().apply { mobile = "13800000003" })
        }
        // The create answer's data is the new meeting's id as text, later parsed as a Long for the
        // list comparison.
        val id = answer { agent.create(dto, it) }.third
        val query = MeetingCMCC.GetMeetingListDto().apply { page = 1; pageSize = 10; startDate = "2030-05-01"; endDate = "2030-06-01" }
        val list = Gson().fromJson(answer { agent.getList(query, it) }.third, MeetingCMCC.GetMeetingListResult::class.java)
        assertEquals(listOf(id.toLong() to "Weekly"), list.list.map { it.id to it.theme })
        assertEquals("W", list.list[0].status)

        val identify = MeetingCMCC.MeetingIdentify().apply { this.id = id }
        val detail = Gson().fromJson(answer { agent.getDetails(identify, it) }.third, MeetingCMCC.GetMeetingInfoResult::class.java)
        // The end time is start plus duration in seconds: 10:00 plus 5400 s (90 minutes) gives
        // 11:30.
        assertEquals("2030-05-06 11:30:00", detail.endTime)
        assertEquals(listOf("Meeting Room A", "Han Meimei"), detail.memberList.map { it.name })

        // After the cancel, the same query must report a total of 0, so a cancelled meeting drops
        // out of the list.
        assertEquals(200, answer { agent.cancel(identify, it) }.first)
        assertEquals(0, Gson().fromJson(answer { agent.getList(query, it) }.third, MeetingCMCC.GetMeetingListResult::class.java).total)
    }

    @Test
    fun unknownMeetingIdAnswersAnError() {
        val identify = MeetingCMCC.MeetingIdentify().apply { id = "424242" }
        // An id never created answers 404 through the callback rather than by throwing.
        assertEquals(404, answer { meetings().getDetails(identify, it) }.first)
    }

    @Test
    fun addressBookAnswersDepartmentsAndTheirMembers() {
        val token = Gson().fromJson(signIn().third, UserCMCC.AuthenticateResult::class.java).accessToken
        val book = AddressBookAgent().apply { initCMCC(server, token) }
        val top = Gson().fromJson(answer { book.getTopDepartments("ent-0001", 1, it) }.third, EnterPriseCMCC.DepartmentsCollection::class.java)
        // Top departments come back in server order with their hasChild flags: false, then true.
        assertEquals(listOf("Management" to false, "Engineering" to true), top.list.map { it.name to it.hasChild })
        // A TypeToken keeps the generic element type, which Gson would otherwise lose to erasure
        // and decode as maps.
        val type = object : TypeToken<UtilCMCC.PagedResult<UserCMCC.UserInfo>>() {}.type
        val users: UtilCMCC.PagedResult<UserCMCC.UserInfo> = Gson().fromJson(answer { book.getDepartmentUsers("ent-0001", "dep-21", 1, it) }.third, type)
        assertEquals(listOf("Han Meimei", "Zhang Wei", "Wang Fang"), users.list.map { it.name })
    }
}
