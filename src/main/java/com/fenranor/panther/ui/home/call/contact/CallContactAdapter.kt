package com.fenranor.panther.ui.home.call.contact

import com.fenranor.panther.ui.widgets.treeview.TreeExpandViewAdapter

/**
 * 呼叫联系人列表项目
 */
class CallContactAdapter: TreeExpandViewAdapter()
