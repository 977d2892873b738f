/*
 * Handles the first page of an enterprise user listing: with page_count 1 or less the list is
 * published straight to contactModel, otherwise loadEnterpriseUsers fetches the remaining pages.
 */
package com.fenranor.panther.service.user.contacts

import com.maxhub.logger.Logger
import com.fenranor.api.dto.UserCMCC
import com.fenranor.api.dto.UtilCMCC
import io.reactivex.functions.Consumer

internal class EnterPriseUsersConsumer(
    private val serviceLambda: ContactServiceLambda,
    private val enterPriseId: String
) :
    Consumer<UtilCMCC.PagedResult<UserCMCC.UserInfo>> {
    override fun accept(result: UtilCMCC.PagedResult<UserCMCC.UserInfo>) {
        Logger.info("getEnterPriseUsers page: ${result.page}  pageCount: ${result.page_count} pageSize: ${result.page_size} size: ${result.total} ")
        // 数据小于1页，直接返回
        if (result.page_count <= 1) {
                // 提交企业成员
                serviceLambda.contactService?.contactModel?.publishUsers(result.list)
        } else {
            // 分页多页，追加企业成员
            serviceLambda.contactService?.loadEnterpriseUsers(
                enterPriseId,
                2,
                result.page_count.toInt() - 1, result.list
            )
        }
    }
}
