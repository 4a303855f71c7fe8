/*
 * Lets the user pick an address on a map and returns it as a PoiEntity result. The starting point
 * is either a position passed in the intent or the device location. That point is reverse-geocoded
 * to a city, and the city's districts are drawn as fence polygons. Points of interest (POIs)
 * around the camera centre are listed page by page, and typed keywords show input tips limited to
 * the chosen city. dragPoint (the camera centre), latestPoint (the passed position), fencePolygon
 * and the paging counters are shared by the camera, location, geocode and search callbacks.
 * Picking an item returns it only if it lies inside a drawn fence.
 */
package com.callelio.mall.ui.mvp.address;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.App;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.entity.AreaResult;
import com.callelio.mall.ui.adapter.TextMapAdapter;
import com.callelio.mall.ui.adapter.TextMapTipAdapter;
import com.callelio.mall.ui.entity.PoiEntity;
import com.callelio.mall.utils.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for both the POI list and the tip list, telling them apart by
 * adapter type, and as the load-more listener for the POI list.
 */
public class MapActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.operate)
    View operate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.city)
    AppCompatTextView city;
    @BindView(R.id.search)
    AppCompatEditText search;
    @BindView(R.id.searchView)
    RecyclerView searchView;
    @BindView(R.id.close)
    AppCompatImageView close;

    /**
     * City picker built once from the intent's area names; tapping the city label opens it.
     */
    private AttachListPopupView popupView;

    /**
     * Zoom used by every camera move; reset to 16 whenever the map recentres on a located or
     * chosen point.
     */
    private float currentZoom;
    /**
     * Camera centre that drives the pin, the tip adapter and the POI search radius; query does
     * nothing while it is null.
     */
    private LatLng dragPoint;
    /**
     * Position passed in the intent. While it is set, location fixes reverse-geocode it instead of
     * the device position. Choosing another city clears it so prepareFence geocodes that city
     * instead.
     */
    private LatLng latestPoint;
    /**
     * Last point given to drawLocationMarker; the location button recentres here.
     */
    private LatLng locationPoint;
    private TextMapAdapter adapter;
    private TextMapTipAdapter searchAdapter;
    /**
     * Draggable pin kept at dragPoint; judgeRange writes its out-of-range warning into this pin's
     * info window.
     */
    private Marker marker;
    private Marker locationMarker;
    private AMap aMap;
    private boolean isAvailableLatLon;
    /**
     * Polygons currently drawn for the chosen city's districts; judgeRange accepts any point while
     * this list is empty.
     */
    private ArrayList<Polygon> fencePolygon = new ArrayList<>();
    /**
     * Areas from the intent: each top-level entry is a city, and its getAreList entries are the
     * districts drawn as fences.
     */
    private ArrayList<AreaResult> data;
    private GeoFenceClient mGeoFenceClient;

    /**
     * One-based page of the nearby-POI search; reset to 1 on every new centre.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the last successful search; load-more stops once currentPage reaches
     * it.
     */
    private int pageCount;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.add_address);
        // The intent must carry this list, because initCityChoose iterates it straight away.
        data = (ArrayList<AreaResult>) getIntent().getSerializableExtra("data");
        initCityChoose(data);

        PoiEntity entity = (PoiEntity) getIntent().getSerializableExtra("position");
        // Both coordinates must be non-empty; otherwise no start point is set and the first
        // location fix decides the centre.
        if (entity != null && !TextUtils.isEmpty(entity.getLat()) && !TextUtils.isEmpty(entity.getLon())) {
            dragPoint = latestPoint = new LatLng(Utils.parseDouble(entity.getLat()), Utils.parseDouble(entity.getLon()));
        }

        getCustomActionBar().findViewById(R.id.divider).setVisibility(View.GONE);
        search.addTextChangedListener(watcher);
        //获取地图对象
        aMap = mapView.getMap();
        // Marks the passed position with the location icon so the location button can return to
        // it.
        if (latestPoint != null) drawLocationMarker(latestPoint);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        currentZoom = 16;
        aMap.moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
        // Asks for a fix without the built-in blue dot; fixes arrive in locationListener, which
        // centres the map itself.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(false);//不显示定位蓝点
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(locationListener);
        // 判断是否需要检查，检查权限
        if (isCloseLocationPermission()) {
            // 申请权限
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            // 开启定位
            aMap.setMyLocationEnabled(true);
        }
        // While the camera moves, the pin follows the centre without searching. When the move
        // ends, the POI search restarts at page 1 and the centre is checked against the fences,
        // showing any warning on the pin.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                dragPoint = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                currentZoom = cameraPosition.zoom;
                initAMap(false);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                dragPoint = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                currentZoom = cameraPosition.zoom;
                initAMap(true);
                judgeRange(dragPoint, true);
            }
        });
        // The built-in zoom and location buttons are hidden; the layout's own location button is
        // handled by location().
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        // Clicks on either list go to onItemClick, which returns the picked place.
        adapter = new TextMapAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        searchAdapter = new TextMapTipAdapter(new ArrayList<Tip>());
        searchAdapter.setOnItemClickListener(this);
        searchView.setAdapter(searchAdapter);
    }

    /**
     * Returns true only when neither fine nor coarse location is granted, so holding either one
     * lets location start.
     */
    private boolean isCloseLocationPermission() {
        int permission1 = ActivityCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION");
        int permission2 = ActivityCompat.checkSelfPermission(this,
                "android.permission.ACCESS_COARSE_LOCATION");
        return permission1 != PackageManager.PERMISSION_GRANTED
                && permission2 != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as for an interrupted request, leaves location off and shows no
        // dialog.
        if (grantResults.length == 0) return;
        // 结果回调
        boolean granted = false;
        // One granted entry is enough to turn location on.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) granted = true;
        }
        if (!granted) {
            // Picks between two hint messages depending on whether the system would still show a
            // permission rationale for fine location.
            boolean reasonAboutPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
            new AlertDialog.Builder(this)
                    .setMessage(reasonAboutPermission ? R.string.permission_location_use_hint :
                            R.string.permission_location_hint)
                    .setNegativeButton(R.string.ignore, null)
                    .setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                        // Opens this app's system settings page so the user can grant the
                        // permission by hand.
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + App.getContext().getPackageName());
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    })
                    .setCancelable(false)
                    .show();
        } else {
            // 开启定位
            aMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Inflates the info-window view once and reuses it for each marker, filling only the title.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        View infoWindow = null;

        @Override
        public View getInfoWindow(Marker marker) {
            if (infoWindow == null) {
                infoWindow = LayoutInflater.from(MapActivity.this).inflate(R.layout.custom_info_window, null);
            }
            AppCompatTextView title = infoWindow.findViewById(R.id.title);
            title.setText(marker.getTitle());
            return infoWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Returning null here is fine because getInfoWindow already supplies the whole window.
            return null;
        }
    };

    /**
     * Returns true when no fences are drawn yet or when any fence polygon contains the point.
     * Otherwise the warning goes onto the pin's info window if normal is true and the pin exists,
     * or into a long toast if not. For example, a list click passes false, so an out-of-range pick
     * shows a toast and returns false.
     */
    private boolean judgeRange(LatLng latLng, boolean normal) {
        if (fencePolygon == null || fencePolygon.isEmpty()) return true;
        isAvailableLatLon = false;
        for (Polygon polygon : fencePolygon) {
            if (polygon.contains(latLng)) {
                isAvailableLatLon = true;
                break;
            }
        }
        if (!isAvailableLatLon) {
            if (marker != null && normal) {
                marker.setTitle(getString(R.string.district_not_support));
                marker.showInfoWindow();
            } else {
                Utils.showLongToast(R.string.district_not_support);
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the result from the tapped item and finishes with RESULT_OK. An exception while
     * reading the item ends the click with no result and the screen stays open.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (adapter instanceof TextMapAdapter) {
                PoiItem poiItem = (PoiItem) adapter.getData().get(position);
                LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                if (!judgeRange(latLng, false)) return;
                Intent intent = new Intent();
                // The address leaves out the province when it equals the city name. For example,
                // province "X", city "X", district "Y" and snippet "Z" give "XYZ"; with a
                // different province "W" it becomes "WXYZ".
                PoiEntity data = new PoiEntity(String.valueOf(poiItem.getLatLonPoint().getLatitude()),
                        String.valueOf(poiItem.getLatLonPoint().getLongitude()), poiItem.getAdCode(), poiItem.getTitle(),
                        (TextUtils.equals(poiItem.getProvinceName(), poiItem.getCityName()) ? "" : poiItem.getProvinceName()) + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
                setResult(RESULT_OK, intent.putExtra("data", data));
                finish();
            } else if (adapter instanceof TextMapTipAdapter) {
                Tip tip = (Tip) adapter.getData().get(position);
                LatLng latLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                if (!judgeRange(latLng, false)) return;
                Intent intent = new Intent();
                // A tip's address is its district followed by its address, with no province part.
                PoiEntity data = new PoiEntity(String.valueOf(tip.getPoint().getLatitude()),
                        String.valueOf(tip.getPoint().getLongitude()), tip.getAdcode(), tip.getName(), tip.getDistrict() + tip.getAddress());
                setResult(RESULT_OK, intent.putExtra("data", data));
                finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Popup names keep the order of areas, so a selected name maps back to its area in
     * prepareFence by name matching.
     */
    private void initCityChoose(ArrayList<AreaResult> areas) {
        List<String> names = new ArrayList<>();
        for (AreaResult area : areas) {
            names.add(area.getAreaName());
        }
        popupView = new XPopup.Builder(this)
                .offsetY(1)
                .atView(city)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Bottom)
                .asAttachList(names.toArray(new String[]{}), null, new OnSelectListener() {

                    @Override
                    public void onSelect(int position, String text) {
                        // Reselecting the city already shown does nothing.
                        if (TextUtils.equals(text, city.getText().toString())) return;
                        latestPoint = null;
                        prepareFence(text);
                    }

                }, R.layout.page_list, R.layout.item_text_city);
    }

    /**
     * Uses the first area whose name matches the text and stops if it has no sub-areas. With a
     * passed position it centres there and draws fences. Otherwise it forward-geocodes the first
     * sub-area's name and centres on the first match before drawing. In that branch the city label
     * changes after the geocode reply, even a failed one.
     */
    private void prepareFence(String text) {
        if (data == null) return;
        for (AreaResult area : data) {
            if (!TextUtils.equals(area.getAreaName(), text)) continue;
            final ArrayList<AreaResult> areList = area.getAreList();
            if (areList == null || areList.size() <= 0) break;
            if (latestPoint != null) {
                dragPoint = latestPoint;
                drawFence(areList);
            } else {
                String queryKey = areList.get(0).getAreaName();
                GeocodeSearch geocoderSearch;
                try {
                    geocoderSearch = new GeocodeSearch(this);
                } catch (AMapException e) {
                    city.setText(text);
                    break;
                }
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                        try {
                            dragPoint = new LatLng(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude(),
                                    geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
                            drawFence(areList);
                        } catch (Exception e) {
                        }
                        city.setText(text);
                    }

                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    }
                });
                // The first sub-area's name serves as both the address and the city of the query.
                GeocodeQuery geocodeQuery = new GeocodeQuery(queryKey, queryKey);
                geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
            }
            break;
        }
    }

    /**
     * Removes the previous fences, both from the client and as polygons, before requesting a
     * district fence per sub-area by name with its id. Polygons are drawn later in the listener.
     * The camera meanwhile recentres on dragPoint at zoom 16 with a fresh search.
     */
    private void drawFence(ArrayList<AreaResult> areas) {
        final Context mContext = this.getApplicationContext();
        if (mGeoFenceClient == null) mGeoFenceClient = new GeoFenceClient(mContext);

        mGeoFenceClient.removeGeoFence();
        for (Polygon polygon : fencePolygon) {
            polygon.remove();
        }
        fencePolygon.clear();

        for (AreaResult area : areas) {
            mGeoFenceClient.addGeoFence(area.getAreaName(), area.getId());
        }

        mGeoFenceClient.setGeoFenceListener((list, i, s) -> {
            // Status 0 means the fences were created; any other status leaves the map without
            // polygons, so judgeRange accepts every point.
            if (i == 0) {
                drawPolygon(list);
            }
        });

        currentZoom = 16;
        initAMap(true);
    }

    /**
     * Turns each fence into one polygon. If a fence has several point lists, they are joined in
     * order into one vertex list; fences with no points and null lists are skipped.
     */
    private void drawPolygon(List<GeoFence> fences) {
        for (GeoFence fence : fences) {
            List<List<DPoint>> points = fence.getPointList();
            if (points == null || points.isEmpty()) continue;
            List<LatLng> latLngs = new ArrayList<>();
            for (List<DPoint> list : points) {
                if (list == null) continue;
                for (DPoint point : list) {
                    latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
            }

            PolygonOptions options = new PolygonOptions();
            options.addAll(latLngs);
            options.fillColor(getResources().getColor(R.color.blueAlphaStart));
            options.strokeColor(getResources().getColor(R.color.blue));
            options.strokeWidth(4);

            Polygon polygon = aMap.addPolygon(options);
            fencePolygon.add(polygon);
        }
    }

    /**
     * Opening the city picker also clears and hides the keyword search.
     */
    @OnClick(R.id.city)
    void cityChoose() {
        if (popupView != null) popupView.show();
        close();
    }

    @OnClick(R.id.close)
    protected void close() {
        // Hides the tip list first; clearing the text then fires the watcher again with empty
        // text, which only hides the list again.
        search(null);
        search.setText(null);
        close.setVisibility(View.GONE);
    }

    /**
     * Empty text fades the tip list out. Otherwise tips are requested for the text within the city
     * shown on the label, and the list fades in once results arrive.
     */
    private void search(String search) {
        if (TextUtils.isEmpty(search)) {
            hideViewFade(this, searchView);
        } else {
            InputtipsQuery query = new InputtipsQuery(search, city.getText().toString());
            query.setCityLimit(true);
            Inputtips inputtips = new Inputtips(MapActivity.this, query);
            inputtips.setInputtipsListener((list, i) -> {
                searchAdapter.setKeyword(search);
                searchAdapter.setNewData(list);
                if (searchView.getVisibility() == View.GONE) showViewFade(this, searchView);
            });
            inputtips.requestInputtipsAsyn();
        }
    }

    /**
     * Searches with no keyword and no type for 10 POIs per page within 800 metres of dragPoint. It
     * does nothing if dragPoint is null or the search object cannot be built.
     */
    private void query(String keyWord) {
        if (dragPoint == null) return;
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");
        query.setPageSize(10);
        query.setPageNum(currentPage);
        PoiSearch poiSearch;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            return;
        }
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(dragPoint.latitude, dragPoint.longitude), 800));
        poiSearch.setOnPoiSearchListener(searchListener);
        poiSearch.searchPOIAsyn();
    }

    PoiSearch.OnPoiSearchListener searchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            // Only code 1000, the search SDK's success code, updates the list; other codes leave
            // it unchanged.
            if (i == 1000) {
                pageCount = poiResult.getPageCount();
                ArrayList<PoiItem> pois = poiResult.getPois();
                // Page 1 replaces the list, or shows the empty view when nothing is found, and
                // scrolls to the top; later pages append.
                if (currentPage == 1) {
                    if (pois == null || pois.isEmpty()) {
                        adapter.setNewData(null);
                        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false));
                    } else {
                        adapter.setNewData(pois);
                    }
                    recyclerView.scrollToPosition(0);
                } else {
                    adapter.addData(pois);
                }
                // A page shorter than 10 ends load-more with no end footer. For example, 23
                // results give pages of 10, 10 and 3, so the third page ends paging.
                if (pois == null || pois.size() < 10) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
        }
    };

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The clear button shows only while there is text, and every edit starts a new tip
            // search.
            close.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            search(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Moves the camera to dragPoint at currentZoom with no tilt or rotation. With searchAgain true,
     * it restarts the POI search at page 1.
     */
    private void initAMap(boolean searchAgain) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition((new CameraPosition(dragPoint, currentZoom, 0, 0)));
        aMap.moveCamera(cameraUpdate);
        // Runs after the camera move so the pin and the search use the same centre.
        drawMarkers(searchAgain);
    }

    /**
     * 绘制地图标记
     */
    public void drawMarkers(boolean searchAgain) {
        // The tip adapter is kept in step with the current centre.
        searchAdapter.setLatLng(dragPoint);
        if (marker == null) {
            MarkerOptions markerOptions = new MarkerOptions().position(dragPoint).draggable(true).icon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.location_pushpin));
            marker = aMap.addMarker(markerOptions);
        } else {
            marker.setPosition(dragPoint);
        }
        // Clears the title and hides the window so an old out-of-range warning vanishes on each
        // move; judgeRange sets it again if still needed.
        marker.setTitle(null);
        marker.hideInfoWindow();
        if (searchAgain) {
            currentPage = 1;
            query(null);
        }
    }

    /**
     * 绘制地图标记
     */
    public void drawLocationMarker(LatLng latLng) {
        // Uses its own marker and icon, separate from the draggable pin, and records the point for
        // the location button.
        locationPoint = latLng;
        if (locationMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).draggable(true).icon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.location_point));
            locationMarker = aMap.addMarker(markerOptions);
        } else {
            locationMarker.setPosition(latLng);
        }
        locationMarker.setTitle(null);
        locationMarker.hideInfoWindow();
    }

    @OnClick(R.id.location)
    void location() {
        // Does nothing until a location is known; otherwise it recentres at zoom 16 and restarts
        // the POI search.
        if (locationPoint == null) return;
        currentZoom = 16;
        dragPoint = locationPoint;
        initAMap(true);
    }

    AMap.OnMyLocationChangeListener locationListener = new AMap.OnMyLocationChangeListener() {

        @Override
        public void onMyLocationChange(Location location) {
            currentZoom = 16;
            LatLonPoint point;
            // Without a passed position, the fix becomes the centre and the location marker; with
            // one, the passed position is reverse-geocoded and the centre is left unchanged.
            if (latestPoint == null) {
                LatLng latLng = dragPoint = new LatLng(location.getLatitude(), location.getLongitude());
                drawLocationMarker(latLng);
                point = new LatLonPoint(latLng.latitude, latLng.longitude);
            } else {
                point = new LatLonPoint(latestPoint.latitude, latestPoint.longitude);
            }
            //地址逆编码
            GeocodeSearch geocodeSearch;
            // If the geocoder cannot be built, the map still recentres and searches, but no city
            // or fences are set.
            try {
                geocodeSearch = new GeocodeSearch(MapActivity.this);
            } catch (AMapException e) {
                initAMap(true);
                return;
            }
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // A successful reply with a city sets the label and loads that city's fences.
                    if (i == 1000 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getCity())) {
                        String cityName = regeocodeResult.getRegeocodeAddress().getCity();
                        city.setText(cityName);
                        prepareFence(cityName);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
            //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
            RegeocodeQuery query = new RegeocodeQuery(point, 200f, GeocodeSearch.AMAP);
            // The reverse geocode uses a 200-metre radius in AMap coordinates. The camera
            // recentres at once rather than waiting for the reply.
            geocodeSearch.getFromLocationAsyn(query);
            initAMap(true);
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page while pages remain; otherwise it ends load-more.
        if (currentPage < pageCount) {
            currentPage++;
            query(null);
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView.onCreate runs after super.onCreate, which must already have bound the views so
        // that mapView is set.
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides the map's own teardown, the geofences added in drawFence are removed.
        if (mapView != null) mapView.onDestroy();
        if (mGeoFenceClient != null) mGeoFenceClient.removeGeoFence();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle step passed on to keep rendering and saved state in step
        // with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
