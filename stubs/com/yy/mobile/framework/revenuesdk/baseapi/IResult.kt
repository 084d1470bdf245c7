// Stand-in for the host revenue SDK (the program that loads this plug-in): its result callback type.
package com.yy.mobile.framework.revenuesdk.baseapi

interface IResult<T>
