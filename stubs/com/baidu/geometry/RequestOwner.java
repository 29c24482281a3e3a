// Stand-in for the map SDK's owner of a pending maps-app request (RequestOwner): only its type is used here.
package com.baidu.geometry;

class RequestOwner {
}
